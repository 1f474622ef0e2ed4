package app.network

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse
import d.NetworkException
import d.ServerException
import components.AppComponents
import java.io.IOException
import java.lang.reflect.Type

/**
 * dispatch runs only when parsing throws nothing. An IOException goes to onError, and every other
 * Exception goes to onAbort.
 */
internal suspend fun handleResponse(
    response: wc.k0_2,
    handler: ResponseHandler,
    request: ApiCall,
) {
    val source = response.r!!.source()
    val code = response.o
    val typedHandler = handler as TypedResponseHandler
    try {
        var responseData: Any? = null
        var error: BaseResponse.Error? = null

        if (!source.u()) {
            val isSuccessful = code in 200..299
            val responseType: Type = typedHandler.responseType

            if (isSuccessful) {
                // A 2xx body is parsed with the handler's type and passed to cache before
                // dispatch.
                responseData = AppComponents.instance().moshi().b(responseType).fromJson(source)

                AppComponents.cache(responseData)
            } else if (BaseResponse::class.java.isAssignableFrom(responseType as Class<*>)) {
                error = AppComponents.instance().moshi().a(BaseResponse.Error::class.java)
                    .fromJson(source)
            }
        }

        typedHandler.dispatch(request, responseData, error, code)
    } catch (io: IOException) {
        typedHandler.onError(request, code, io)
    } catch (pe: gb.v_2) {
        typedHandler.onAbort(request, code, pe)
        ResponseHandler.launchLog(pe.toString(), request, code, null, false)
    } catch (finEx: NetworkException) {
        typedHandler.onAbort(request, code, finEx)
        val message = finEx.message
        j5.a_2.F(
            AppComponents.instance().scope(),
            nc.f0_2.b,
            0,
            JsonValidationLogger(message, request, code, null),
            2
        )
    } catch (servEx: ServerException) {
        typedHandler.onAbort(request, code, servEx)
        val message = servEx.message
        j5.a_2.F(
            AppComponents.instance().scope(),
            nc.f0_2.b,
            0,
            JsonValidationLogger(message, request, code, null),
            2
        )
    } catch (other: Exception) {
        typedHandler.onAbort(request, code, other)
        ResponseHandler.launchLog(other.toString(), request, code, null, false)
    }

    // The response is closed after the handler callbacks return.
    response.close()
}
