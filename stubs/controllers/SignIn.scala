// Stand-in for the platform's sign-in service: signs in whoever is named in ?user=NAME.
package controllers

import javax.inject.Inject
import play.api.mvc._

class SignIn @Inject()(cc: ControllerComponents) extends AbstractController(cc) {
  def login(user: String) = Action(Redirect(routes.HomeController.download(None, None, None, Nil, Nil)).withSession("user" -> user))
}
