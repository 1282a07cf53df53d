/*
 * Renders a full HTML page around given content: it loads jQuery and the jsRoutes script in the
 * head, then prints the user's name above the content. Implicit user and messages let a caller
 * with both in scope pass only title and content.
 */
package views.html.templates

import play.twirl.api._

object logged_Scope0 {
import models._
import play.api.i18n.Messages
import controllers.routes

class logged extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template4[String,Html,User,Messages,play.twirl.api.HtmlFormat.Appendable] {

  def apply(title:String)(content:Html)(implicit user: User, messages: Messages):play.twirl.api.HtmlFormat.Appendable = {
    _display_(Seq[Any](format.raw("""<!DOCTYPE html>
<html>
<head>
    <title>"""),_display_(title),format.raw("""</title>
    <script src=""""),_display_(routes.Assets.at("jquery/3.7.1/jquery.min.js")),format.raw(""""></script>
    <script src=""""),_display_(routes.HomeController.javascriptRoutes),format.raw(""""></script>
</head>
<body>
    <p>"""),_display_(user.name),format.raw("""</p>
    """),_display_(content),format.raw("""
</body>
</html>
""")))
  }

  /**
   * Uncurried form of apply, taking all four arguments in one list.
   */
  def render(title:String,content:Html,user:User,messages:Messages): play.twirl.api.HtmlFormat.Appendable = apply(title)(content)(user,messages)

}

}

object logged extends logged_Scope0.logged
