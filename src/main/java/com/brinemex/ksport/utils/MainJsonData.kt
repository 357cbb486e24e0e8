/*
 * Reads the bundled json.json asset through the application's AssetManager and parses it with Gson
 * into a PlaceBean; each getPlaceBean call reopens and reparses the file.
 */
package com.brinemex.ksport.utils

import com.google.gson.Gson
import com.brinemex.ksport.base.MyApplication
import com.scrb.baselib.entity.PlaceBean

import java.io.IOException
import java.io.InputStream
import java.util.Scanner

/**
 *  Json解析数据
 */

object MainJsonData {

    fun getPlaceBean(): PlaceBean{
        return Gson()
            .fromJson(
                getJsonStr("json.json"),
                PlaceBean::class.java
            )
    }

    private fun getJsonStr(fileName: String): String{
        val assetManager = MyApplication.getInstance()!!.assets
        val stream = assetManager.open(fileName)

        // An empty file or a caught IOException leaves null here, so this line throws.
        return convertStreamToString(stream)!!
    }



    private fun convertStreamToString(input: InputStream): String?{
        var s: String?= null
        try {
            // The \\A delimiter matches only the start of input, so one next() returns the whole
            // stream as a single token.
            val scanner = Scanner(input,"UTF-8").useDelimiter("\\A")
            if (scanner.hasNext()){
                s = scanner.next()
            }
            input.close()

        }catch (e: IOException){
            e.printStackTrace()
        }
        return s
    }
}
