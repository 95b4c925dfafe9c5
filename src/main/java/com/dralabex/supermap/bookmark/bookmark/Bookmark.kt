/*
 * Represents one saved bookmark of a user, together with its type-specific info, and converts it
 * to a nested map and back. fromMap reads the type first because convertInfo uses it to choose
 * which BaseInfo subclass parses the nested "info" map.
 */
package com.dralabex.supermap.bookmark.bookmark

class Bookmark(
    val id :String,
    val status:Int = 1,
    val type:String,
    val time:Int = 0,
    val memo:String,
    val userId : String,
    val info : BaseInfo
) {

    fun toMap():Map<String,Any>{
        return mapOf(
            "id" to id,
            "status" to status,
            "type" to type,
            "time" to time,
            "memo" to memo,
            "user_id" to userId,
            "info" to info.toMap()
        )
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun fromMap(map: Map<String,Any>) :Bookmark{
            val type = map["type"] as String
            val id = map["id"] as String
            val status = map["status"] as Int
            val time = map["time"] as Int
            val memo = map["memo"] as String
            val userId = map["user_id"] as String
            val info = convertInfo(type,map["info"] as Map<String,Any?>)
            return Bookmark(id,status,type,time,memo,userId,info)
        }

        @Throws(Exception::class)
        private fun convertInfo(type: String, info: Map<String,Any?>): BaseInfo {
            // Only "plugin", "attraction" and "web" are accepted. Any other type throws, so
            // fromMap fails instead of returning a bookmark without info.
            return when(type){
                "plugin" -> PluginInfo().fromMap(info)
                "attraction" -> AttractionInfo().fromMap(info)
                "web" -> WebInfo().fromMap(info)
                else -> throw Exception("Bookmark type error $type,must be one of [attraction,web,plugin]")
            }
        }

    }
}
