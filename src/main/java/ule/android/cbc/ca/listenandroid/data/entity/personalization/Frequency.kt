/*
 * Pairs a city and province, with optional coordinates kept as strings, with two optional
 * stations, radioOne and cbcMusic.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

data class Frequency(var city: String="",
                     var province: String="",
                     var latitude: String?=null,
                     var longitude: String?=null,
                     var radioOne: Station?=null,
                     var cbcMusic: Station?=null) {

    /**
     * Every Station field is nullable and defaults to null; frequencies is one string, not a list.
     */
    data class Station(var defaultLiveStreamId: Int?=null,
                       var name: String?=null,
                       var id: Int?=null,
                       var priority: Int?=null,
                       var logoUrl: String?=null,
                       var frequencies: String?=null)
}
