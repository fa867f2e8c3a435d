package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

// Artwork of the third song of the playlist
class AddNewPlaylistThirdSongImage (
    val getsongs:List<userdefineplaylistEntity>
){

    /**
     * Invoked as AddNewPlaylistThirdSongImage(songs)(). The list must hold at least three songs, or
     * indexing throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke() {
        // Crop fills the bounds without distortion, trimming whatever overflows.
        SubcomposeAsyncImage(
            model = getsongs[2].song_image,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            content = {
                SubcomposeAsyncImageContent()
            }
        )
    }
}
