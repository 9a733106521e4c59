/*
 * Downloads a plain-text block list with a GET request and turns it into a list of entries. The
 * whole body is read into memory and logged under a tag. It is then trimmed, stripped of a
 * store-page link prefix and cut at each newline. Null is returned when the status is not 200 or
 * an IOException is thrown.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist

import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern

class StopListApiImpl : StopListApi {

    override suspend fun getBlockList(url: String): List<String>? {
        var response: String? = null
        try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.readTimeout = 10000
            urlConnection.connectTimeout = 10000
            urlConnection.requestMethod = "GET"
            urlConnection.instanceFollowRedirects = true
            urlConnection.useCaches = false
            urlConnection.doInput = true
            // Only a 200 reply is read; any other status leaves response null, so the method falls
            // through to return null.
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val baos = ByteArrayOutputStream()
                var byteData: Int
                // Reads one byte at a time until -1 marks the end of the stream; toString then
                // decodes the bytes with the platform default charset.
                while (urlConnection.inputStream.read().also { byteData = it } != -1) {
                    baos.write(byteData)
                }
                response = baos.toString()
                baos.close()
            }
            val log = Timber.Forest
            log.tag("STOP_LIST")
            log.d("<-- " + urlConnection.responseCode + " \n " + response)
            urlConnection.disconnect()

            response?.let {
                // Strip the store link prefix, leaving one entry per line
                val content: String = it.trim { c -> c <= ' ' }.replace("https://play.google.com/store/apps/details?id=", "")
                val pattern: Pattern = Pattern.compile("\\n")
                val matcher: Matcher = pattern.matcher(content)
                // Splits at every newline, so "a\nb\nc" gives [a, b, c]; a body without any
                // newline becomes a one-element list.
                return if (matcher.find()) {
                    val fileLines: MutableList<String> = ArrayList(10)
                    var regionStart = 0
                    do {
                        fileLines.add(content.substring(regionStart, matcher.start()))
                        regionStart = matcher.end()
                    } while (matcher.find())
                    fileLines.add(content.substring(regionStart, content.length))
                    fileLines
                } else listOf(content)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
