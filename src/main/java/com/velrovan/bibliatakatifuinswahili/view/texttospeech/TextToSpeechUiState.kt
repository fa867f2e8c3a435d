package com.velrovan.bibliatakatifuinswahili.view.texttospeech

/** The events of the read-aloud panel. */
enum class TextToSpeechUiState {
    START, STOP, INITSTATE, TTSENGINECHANGE, LANGCHANGE, LANGRESTART, CHANGEPITCH, LISTCHANGE
}
