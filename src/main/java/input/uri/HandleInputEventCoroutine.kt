/*
 * Forwards a URI and its input event to the handler's listener.
 */
package input.uri

import android.net.Uri
import android.view.InputEvent

suspend fun UriEventHandler.handleInputEvent(u: Uri, e: InputEvent) {
    this.listener.onInputEvent(u, e)
}
