/*
 * Forwards a URI unchanged to the handler's listener through onUri.
 */
package input.uri

import android.net.Uri

suspend fun UriEventHandler.handleUri(u: Uri) {
    this.listener.onUri(u)
}
