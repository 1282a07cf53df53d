/*
 * Serves signed-in users a download page and a CSV of datapoints filtered by time, geocode prefix,
 * source and attribute, plus a script exposing the CSV route to browsers; both data actions pass
 * through signedIn.
 */
package controllers

import javax.inject.Inject
import models.User
import play.api.Logger
import play.api.i18n.I18nSupport
import play.api.mvc._
import play.api.routing.JavaScriptReverseRouter

class HomeController @Inject()(cc: ControllerComponents) extends AbstractController(cc) with I18nSupport {

  /**
   * Without a "user" session key this answers 401 and block never runs; currying lets callers mark
   * request and user implicit.
   */
  private def signedIn(block: Request[AnyContent] => User => Result) = Action { request =>
    request.session.get("user").fold(Unauthorized: Result)(name => block(request)(User(name)))
  }

  def download(since: Option[String], until: Option[String], geocode: Option[String], sources: List[String], attributes: List[String], purpose: String) =
    signedIn { implicit request => implicit user => Ok(views.html.sensor.download(since, until, geocode, sources, attributes, purpose)) }

  def datapointDownloadCSV(since: Option[String], until: Option[String], geocode: Option[String], sources: List[String], attributes: List[String], purpose: String) =
    signedIn { _ => user =>
      Logger("application").info(s"${user.name} downloads datapoints, purpose: $purpose")
      val source = scala.io.Source.fromResource("datapoints.csv", getClass.getClassLoader)
      val lines = try source.getLines().toList finally source.close()
      val rows = lines.tail.filter { line =>
        // Each data line must split into exactly five fields, or the pattern throws MatchError.
        val Array(time, geo, src, attribute, _) = line.split(",")
        // Timestamps compare as text: since is inclusive, until exclusive; empty source or
        // attribute lists filter nothing.
        since.forall(time >= _) && until.forall(time < _) && geocode.forall(geo.startsWith) &&
          (sources.isEmpty || sources.contains(src)) && (attributes.isEmpty || attributes.contains(attribute))
      }
      Ok((lines.head :: rows).mkString("", "\n", "\n")).as("text/csv")
        .withHeaders(CONTENT_DISPOSITION -> "attachment; filename=datapoints.csv")
    }

  def javascriptRoutes = Action { implicit request =>
    Ok(JavaScriptReverseRouter("jsRoutes")(routes.javascript.HomeController.datapointDownloadCSV))
  }
}
