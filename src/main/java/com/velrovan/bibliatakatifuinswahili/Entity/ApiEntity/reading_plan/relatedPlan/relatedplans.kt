/*
 * Holds a result string and a plan list typed as the stored readingPlan_planDetails entity.
 */
package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.relatedPlan

import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails

data class relatedplans(val result: String, val data: List<readingPlan_planDetails>)
