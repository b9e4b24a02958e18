/*
 * Request payload for Gson: a defaulted context object under "@context" plus the caller's ids
 * under the prefixed key.
 */
package ule.android.cbc.ca.listenandroid.membership.entities

import com.google.gson.annotations.SerializedName

data class CbcPlusIdRequestBody (
    // key has to be "@context"
    @SerializedName("@context") val context: CbcPlusIdRequestContext = CbcPlusIdRequestContext(),
    @SerializedName("cbc:loginradius_id") val ids: List<String>
        )
