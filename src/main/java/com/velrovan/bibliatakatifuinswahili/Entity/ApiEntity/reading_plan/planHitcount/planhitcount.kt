package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.planHitcount

/** The server's answer to a recorded plan visit. */
data class planhitcount(val result: String)
