package com.velrovan.bibliatakatifuinswahili

import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

/** The festivals the calendar asks for come by month; a festival dated with its year comes only then. */
class FestivalsByMonthTest {
    @get:Rule val server = ServerRule()

    @Test fun festivalsComeByMonthAndAOneYearFestivalOnlyInItsYear() {
        fun festivals(year: String, month: String) = Api.liveserverolybible().getFestivals(year, month).execute().body()!!.data.map { it.festival_date + " " + it.festival_name }
        assertEquals(listOf("2026-04-05 Pasaka"), festivals("2026", "4"))
        assertEquals(emptyList<String>(), festivals("2027", "4"))
        assertEquals(listOf("2027-03-28 Pasaka"), festivals("2027", "3"))
        assertEquals(listOf("2031-12-25 Noeli", "2031-12-26 Mtakatifu Stefano"), festivals("2031", "12"))
    }
}
