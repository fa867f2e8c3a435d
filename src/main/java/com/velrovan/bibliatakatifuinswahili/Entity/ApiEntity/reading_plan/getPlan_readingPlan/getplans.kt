/*
 * Wraps a reading-plan reply whose rows use the Room plan entity type directly.
 */
package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.getPlan_readingPlan

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

data class getplans(val result: String, val data: List<readingPlan_planDetails>)
