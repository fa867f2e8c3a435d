package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

// Artwork of the first song of the playlist
class AddNewPlaylistFirstSongImage (
    val getsongs:List<userdefineplaylistEntity>
){

    /**
     * Invoked as AddNewPlaylistFirstSongImage(songs)(). The list must hold at least one song, or
     * indexing throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke() {
        // Crop fills the bounds without distortion, trimming whatever overflows.
        SubcomposeAsyncImage(
            model = getsongs[0].song_image,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            content = {
                SubcomposeAsyncImageContent()
            }
        )
    }
}
