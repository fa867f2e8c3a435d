/*
 * Exposes parameterless string getters whose bodies are in a native library that is loaded once
 * when the class is initialized. Callers create an instance and call a getter, and the returned
 * string comes from native code over JNI.
 */
package com.velrovan.bibliatakatifuinswahili.Utils

class Development {
    companion object {
        /**
         * Runs when the class is first initialized, before any external getter can be called. A
         * load failure is printed and swallowed, so the class still initializes, but calls to the
         * getters then throw UnsatisfiedLinkError.
         */
        init {
            try {
                System.loadLibrary("development")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }
    /**
     * JNI binds each external getter by package, class and method name, so renaming or moving any
     * of them needs the matching native change.
     */
    external fun getOlyBible(): String
    external fun getDevelopmentOlyBible(): String
    external fun getPasswordDB(): String
    external fun getDPPaaword(): String
    external fun getVelrovanWebsite(): String
    external fun getFeedbackUrl(): String
    external fun getShareUrl(): String
    external fun getDevloperUrl(): String
    external fun getMusicUrl(): String
    external fun getFontUrl(): String
    external fun getReadingPlanUrl(): String
    external fun getReadingPlanUrlplanDetailsbyPlanId(): String
    external fun getLiveUrl(): String
    external fun getDontationUrl(): String
    external fun getDontationDashboardUrl(): String
    external fun getfreshergateApi(): String
    external fun nearByChurchApi(): String
    external fun getMailId(): String
    external fun getZIPPasswordl(): String
    external fun getTalktoSupport(): String
    external fun getSoicalLoginURL(): String
    external fun getquizApi(): String
    external fun getcommentrybibleUrl(): String
    external fun getfeedbackLink(): String
    external fun getskyraanappsApi(): String
    external fun getFAQUrl(): String
    external fun getsurvayUrl(): String
    external fun getAdsManager(): String
    external fun getGuranPrivacyPolicy(): String
    external fun getGuranTermsCondition(): String
    external fun getBiblePrivacyPolicy(): String
    /**
     * Like every getter here, it is bound by name alone, so declaration order does not matter.
     */
    external fun getBibleTermsCondition(): String
}
