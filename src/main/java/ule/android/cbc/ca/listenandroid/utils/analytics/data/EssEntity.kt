package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class EssEntity(
    val type: String,  //Mandatory string of entity type
    val id: String  //Mandatory string of unique entity id
)
