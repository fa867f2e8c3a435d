/*
 * Drives the music screen of MainActivity end to end in one test. It opens the song list served by
 * ServerRule, plays a song and checks the shared musicPlayer object, then searches by a word. It
 * builds a playlist both through the song menu and by calling addToPlaylist directly, then edits
 * and plays that playlist. The rule chain runs ServerRule outermost, then PrefsRule, then the
 * compose rule, so the server and stored preferences are in place before the activity starts and
 * stay until after it ends.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso.pressBack
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.addToPlaylist
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.musicPlayer
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.songs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J29: the server's songs, playing one, the queue, song search and the user's playlists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MusicPlayerTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun aSongPlaysIsFoundByWordAndGoesInAndOutOfAPlaylist() {
        composeRule.waitForText("Nyimbo")
        composeRule.onNodeWithText("Nyimbo").performClick()
        composeRule.waitForText("Mungu Ni Mwema")
        composeRule.onNodeWithText("Noeli").assertExists()
        composeRule.onNodeWithText("Mungu Ni Mwema").performClick()
        composeRule.waitForText("Simamisha")
        // musicPlayer is a nullable top-level object, read here once the Simamisha button appears;
        // the !! makes the test fail with an exception if no player exists yet.
        assertTrue(musicPlayer!!.mediaItem.uri.toString().endsWith("/media/song1.mp3"))
        assertTrue(musicPlayer!!.playWhenReady)
        composeRule.onNodeWithText("Simamisha").performClick()
        // After the Simamisha tap, playWhenReady is read synchronously from the same player object
        // and must now be false.
        assertFalse(musicPlayer!!.playWhenReady)

        composeRule.onNodeWithContentDescription("Tafuta wimbo").performClick()
        // The search field is opened by its icon's description and then found by the text Tafuta
        // wimbo. Typing nyota must keep Tazama Nyota on screen and drop Usiku Mtakatifu.
        composeRule.onNodeWithText("Tafuta wimbo").performTextInput("nyota")
        composeRule.waitForText("Tazama Nyota")
        composeRule.onNodeWithText("Usiku Mtakatifu").assertDoesNotExist()
        // onNodeWithContentDescription needs exactly one match, so only the filtered song's
        // options button may be on screen when this runs.
        composeRule.onNodeWithContentDescription("Chaguo za wimbo").performClick()
        composeRule.onNodeWithText("Jina la orodha mpya").performTextInput("Jioni")
        composeRule.onNodeWithText("Unda orodha").performClick()
        // The Unda orodha button disappearing shows that the dialog closed after creating Jioni
        // with Tazama Nyota in it. The duplicate check below relies on that.
        composeRule.waitForNoText("Unda orodha")
        // A song is in a playlist once; a name is needed.
        assertFalse(addToPlaylist(composeRule.activity, "Jioni", songs.first { it.song_name == "Tazama Nyota" }))
        assertFalse(addToPlaylist(composeRule.activity, " ", songs[0]))
        // songs[0] is the first song of the list and is not yet in Jioni, so adding it succeeds
        // and the playlist then holds two songs.
        assertTrue(addToPlaylist(composeRule.activity, "Jioni", songs[0]))
        pressBack()

        composeRule.onNodeWithContentDescription("Orodha zangu").performClick()
        // The playlist row must report two songs: the one from the menu and the one added
        // directly.
        composeRule.waitForText("Nyimbo 2")
        composeRule.onNodeWithText("Jioni").performClick()
        composeRule.waitForText("Tazama Nyota")
        // Index 0 is the first remove button in the playlist. It must belong to Tazama Nyota for
        // the next wait to pass.
        composeRule.onAllNodesWithContentDescription("Ondoa kwenye orodha")[0].performClick()
        composeRule.waitForNoText("Tazama Nyota")
        // The playlist's song plays from the list; the bar of the song playing opens the queue.
        composeRule.onAllNodesWithText("Mungu Ni Mwema")[0].performClick()
        composeRule.waitForText("Simamisha")
        // While the song plays, its title appears twice: index 0 is the playlist row and index 1
        // is the player bar.
        composeRule.onAllNodesWithText("Mungu Ni Mwema")[1].performClick()
        composeRule.waitForText("Foleni")
    }
}
