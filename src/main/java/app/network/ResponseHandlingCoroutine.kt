/*
 * Turns an OkHttp response into one call on the handler. A non-empty 2xx body is parsed with Moshi
 * into the handler's responseType and cached. A non-empty error body is parsed as
 * BaseResponse.Error, but only when responseType is a BaseResponse class. dispatch then receives
 * whichever value is set. IO failures go to onError, while JSON and other failures go to onAbort
 * and are logged.
 */
package app.network

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse
import com.squareup.moshi.JsonDataException
import components.AppComponents
import java.io.IOException
import java.lang.reflect.Type

internal suspend fun handleResponse(
    response: okhttp3.Response,
    handler: ResponseHandler,
    request: ApiCall,
) {
    val source = response.body!!.source()
    val code = response.code
    val typedHandler = handler as BaseRequest
    try {
        var responseData: Any? = null
        var error: BaseResponse.Error? = null

        // An empty body skips parsing, so dispatch still runs with both values null and the status
        // code.
        if (!source.exhausted()) {
            val isSuccessful = code in 200..299
            val responseType: Type = typedHandler.responseType

            if (isSuccessful) {
                responseData = AppComponents.get().moshi().adapter<Any>(responseType).fromJson(source)

                AppComponents.cache(responseData)
            } else if (BaseResponse::class.java.isAssignableFrom(responseType as Class<*>)) {
                error = AppComponents.get().moshi().adapter(BaseResponse.Error::class.java)
                    .fromJson(source)
            }
        }

        typedHandler.dispatch(request, responseData, error, code)
    } catch (io: IOException) {
        typedHandler.onError(request, code, io)
    } catch (pe: JsonDataException) {
        typedHandler.onAbort(request, code, pe)
        ResponseHandler.launchLog(pe.toString(), request, code, null, false)
    } catch (other: Exception) {
        typedHandler.onAbort(request, code, other)
        ResponseHandler.launchLog(other.toString(), request, code, null, false)
    }

    response.close()
}
