/*
 * Sends form-encoded key-value pairs with HttpURLConnection and keeps the status and the response
 * text for callers to inspect after send.
 */
package network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A request whose keys and values go form-encoded in the body. send() performs it. */
class HttpRequest(
    private val url: String,
    private val method: String,
    private val keys: Array<out String>,
    private val values: Array<out String?>
) {
    var response: String? = null
        private set
    /**
     * Stays -1 until send reads a status, so isSuccessful is false before that.
     */
    private var status = -1

    /** Returns false when no answer came, as when the server can't be reached. */
    fun send(): Boolean {
        return try {
            // Keys and values pair by index, and a null value is sent as empty: keys [a, b] with
            // values [1, null] give a=1&b=.
            val body = keys.indices.joinToString("&") {
                URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it] ?: "", "UTF-8")
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            status = connection.responseCode
            // Codes of 400 and above are read from the error stream, so an error body still lands
            // in response.
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            response = stream?.bufferedReader()?.use { it.readText() }
            true
        } catch (e: IOException) {
            false
        }
    }

    fun isSuccessful() = status in 200..299

    fun hasResponse() = !response.isNullOrEmpty()
}
