/*
 * Shared constants for the app. They hold the request base URL, the project code and name, and
 * keys. They also hold the fallback config address used for channelSwitch when the manifest has no
 * CHANNEL_SWITCH. Last is a group of channel tags that share one prefix.
 */
package com.brinemex.ksport.constant

object Constant {
    const val PROJECT_CODE = "wwpkj"
    const val REQUEST_BASE_URL = "http://rap2api.taobao.org/app/mock/275034/btbjw"
    const val ACCESS_KEY = "YOUR_ACCESS_KEY"
    const val SECRET_KEY = "YOUR_SECRET_KEY"

    const val SWITCH_HW = "http://mock-api.com/mnEBDkKJ.mock/appconfig"
    const val UM_KEY_HW= "YOUR_UM_KEY_HW"
    const val UM_KEY_MI= "YOUR_UM_KEY_MI"
    const val UM_KEY_VIVO= "YOUR_UM_KEY_VIVO"


    const val URL_HW= "HBHQWhw"
    const val URL_OPPO= "HBHQWoppo"
    const val URL_LX= "HBHQWlx"
    const val URL_BD= "HBHQWbd"
    const val URL_MZ= "HBHQWmz"
    const val URL_WDJ= "HBHQWwdj"
    const val URL_QH= "HBHQW360"
    const val URL_YYB= "HBHQWyyb"
    const val URL_XM= "HBHQWmi"
    const val URL_VIVO= "HBHQWvivo"


    const val PROJECT_NAME = "bitte"
}
