/*
 * A result string plus plans typed as the Room readingPlan_planDetails entity.
 */
package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingplan_search

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

data class readingplan_search(val result: String, val data: List<readingPlan_planDetails>)
