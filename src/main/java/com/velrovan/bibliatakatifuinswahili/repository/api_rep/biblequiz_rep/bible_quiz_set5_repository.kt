/*
 * Wraps the Api client built by Api.create_set5() and hands out the set 5 quiz request for a
 * chapter id, giving null if that client is null.
 */
package com.velrovan.bibliatakatifuinswahili.repository.api_rep.biblequiz_rep

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.set5_dmy_modelclass
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import retrofit2.Call

class bible_quiz_set5_repository {

    private var apiinterface: Api? = null

    init {
        apiinterface = Api.create_set5()
    }

    fun set5_api(chapterid: String): Call<set5_dmy_modelclass>? =
        apiinterface?.set5_api(chapterid)

}
