package controllers

import org.junit.Assert._
import org.junit.Test
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.test.FakeRequest
import play.api.test.Helpers._

class DownloadTest {
  private val app = new GuiceApplicationBuilder().build()

  private def get(uri: String, session: (String, String)*) = route(app, FakeRequest(GET, uri).withSession(session: _*)).get

  @Test def pageCarriesEscapedFilters(): Unit = {
    val page = contentAsString(get("/sensor/download?since=%22%3C/script%3E&sources=station-1&sources=station-2", "user" -> "ann"))
    assertTrue(page.contains("? \"\\u0022\\u003c/script\\u003e\""))
    assertTrue(page.contains("""sourcesString.push("station-1");""") && page.contains("""sourcesString.push("station-2");"""))
  }

  @Test def unauthorizedWithoutUser(): Unit = assertEquals(UNAUTHORIZED, status(get("/sensor/download")))

  @Test def csvKeepsMatchingRows(): Unit = assertEquals(
    """time,geocode,source,attribute,value
      |2020-03-02T00:00:00Z,u33dc0,station-1,temperature,3.8
      |2020-03-02T06:00:00Z,u33db2,station-3,temperature,5.0
      |""".stripMargin,
    contentAsString(get("/datapoints/csv?since=2020-03-02T00:00:00Z&until=2020-03-03T00:00:00Z&geocode=u33d&attributes=temperature&purpose=p", "user" -> "ann")))

  @Test def javascriptRoutesLeadToCsv(): Unit = {
    val script = contentAsString(get("/javascriptRoutes"))
    assertTrue(script.contains("['controllers']['HomeController']['datapointDownloadCSV']") && script.contains("\"datapoints/csv\""))
  }
}
