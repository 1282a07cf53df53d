/*
 * Renders a page, inside the logged layout, with a purpose textarea and a Download button whose
 * inline script builds a CSV download request and then navigates to its URL. The script acts only
 * once the purpose is longer than five characters. The request carries the since, until and
 * geocode filters and the source and attribute lists. Each of these server values passes through
 * jsString before it is written raw into the script. apply builds the markup, render and f only
 * forward to it, and the object at the end is a ready instance of the class.
 */
package views.html.sensor

import play.twirl.api._
import play.twirl.api.TemplateMagic._

/**
 * Keeps the models, Messages and logged imports in scope for the template class alone.
 */
object download_Scope0 {
import models._
import play.api.i18n.Messages
import views.html.templates.logged

/**
 * The Template8 type parameters fix the argument order: six page values, then user and messages,
 * producing HtmlFormat.Appendable.
 */
class download extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template8[Option[String],Option[String],Option[String],List[String],List[String],String,User,Messages,play.twirl.api.HtmlFormat.Appendable] {

  private def jsString(value: String): String = {
    val sb = new StringBuilder
    value.foreach { c =>
      // The quotes and backslash would end or alter the literal, and the angle brackets and
      // ampersand could close the script element. U+2028 and U+2029 count as line terminators in
      // older JavaScript string literals.
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029)
        // A Char is at most 0xFFFF, so %04x always yields exactly four hex digits. Surrogate
        // halves are not matched and pass through unchanged.
        sb.append('\\').append('u').append(f"${c.toInt}%04x")
      else
        sb.append(c)
    }
    // Empty input yields an empty string.
    sb.toString
  }

  /**
   * The purpose is written with _display_, so it is HTML-escaped inside the textarea. The filters
   * are traced into literals: Some("x") renders true ? "x": null, and None renders false ? "":
   * null, which evaluates to null. Each list element adds one push call, so an empty list leaves
   * an empty array.
   */
  def apply(since:Option[String],until:Option[String],geocode:Option[String],sources:List[String],attributes:List[String],purpose:String)(implicit user: User, messages: Messages):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// The jsString results are written with format.raw, because HTML entities are not decoded inside
// script, so jsString alone does the escaping there. The rendered true/false of isDefined picks
// the literal or null, so the empty fallback is never used. The client accepts a purpose of 6 or
// more UTF-16 units.
Seq[Any](format.raw("""
"""),_display_(logged("Download") {_display_(Seq[Any](format.raw("""

    """),format.raw("""<div>
        <div id="purposeform" class="form-group">
            <p>"""),_display_(Messages("purpose")),format.raw("""</p>
            <label for="purpose" class="form-control-label">"""),_display_(Messages("purpose.subtitle")),format.raw("""</label>

            <textarea class="form-control" id="purpose" rows="3">"""),_display_(purpose),format.raw("""</textarea>
        </div>
            <button type="button" class="btn btn-primary">Download</button>
            <p id="errormessage" class="text-danger" style="display: none">Please add your purpose (>5 letters).</p>
    </div>

    <script type="text/javascript">
            $('button').on('click', function() """),format.raw("""{"""),format.raw("""
                """),format.raw("""var purposeText = $('textarea').val();
                if(purposeText.length > 5) """),format.raw("""{"""),format.raw("""
                    """),format.raw("""$("#errormessage").hide();
                    var sinceString = """),_display_(since.isDefined),format.raw(""" """),format.raw("""? """"),format.raw(jsString(since.getOrElse(""))),format.raw("""": null;
                    var untilString = """),_display_(until.isDefined),format.raw(""" """),format.raw("""? """"),format.raw(jsString(until.getOrElse(""))),format.raw("""": null;
                    var geoString = """),_display_(geocode.isDefined),format.raw(""" """),format.raw("""? """"),format.raw(jsString(geocode.getOrElse(""))),format.raw("""": null;
                    var sourcesString = [];
                    """),_display_(sources.map{s =>_display_(Seq[Any](format.raw("""
                    """),format.raw("""sourcesString.push(""""),format.raw(jsString(s)),format.raw("""");
                    """)))}),format.raw("""
                    """),format.raw("""var attributesString = [];
                    """),_display_(attributes.map{a =>_display_(Seq[Any](format.raw("""
                    """),format.raw("""attributesString.push(""""),format.raw(jsString(a)),format.raw("""");
                    """)))}),format.raw("""
                    """),format.raw("""var request = jsRoutes.controllers.HomeController.datapointDownloadCSV(sinceString, untilString,
                            geoString, sourcesString, attributesString, purposeText );
                    window.location = request.url;
                """),format.raw("""}"""),format.raw(""" """),format.raw("""else """),format.raw("""{"""),format.raw("""
                    """),format.raw("""$("#errormessage").show();
                """),format.raw("""}"""),format.raw("""


            """),format.raw("""}"""),format.raw(""");

    </script>
""")))}),format.raw("""
"""))
      }
    }
  }

  // Same as apply, with the implicit user and messages passed explicitly.
  def render(since:Option[String],until:Option[String],geocode:Option[String],sources:List[String],attributes:List[String],purpose:String,user:User,messages:Messages): play.twirl.api.HtmlFormat.Appendable = apply(since,until,geocode,sources,attributes,purpose)(user,messages)

  // Curried form of apply: the page values come first, then user and messages, so a caller can fix
  // the page values before supplying the implicits.
  def f:((Option[String],Option[String],Option[String],List[String],List[String],String) => (User,Messages) => play.twirl.api.HtmlFormat.Appendable) = (since,until,geocode,sources,attributes,purpose) => (user,messages) => apply(since,until,geocode,sources,attributes,purpose)(user,messages)

  // Returns this same instance with its singleton type.
  def ref: this.type = this

}


}

/**
 * Shared instance, so callers write download(...)(user, messages) without constructing the class.
 */
object download extends download_Scope0.download
