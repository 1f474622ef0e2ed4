/*
 * Forwards a refresh to the listener and returns whatever onRefresh returns.
 */
package input.uri

suspend fun UriEventHandler.refresh() = this.listener.onRefresh()
