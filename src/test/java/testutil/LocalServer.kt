package testutil

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * An HTTP server on 127.0.0.1 (a free port) that plays a site's part for the tests: GET and HEAD answer
 * with [body] of the request's path (HEAD gives its Content-Length only), 404 where [body] gives null.
 */
fun localServer(body: (path: String) -> ByteArray?): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        val bytes = body(exchange.requestURI.path)
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
        } else if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.add("Content-Length", bytes.size.toString())
            exchange.sendResponseHeaders(200, -1)
        } else {
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
        exchange.close()
    }
    server.start()
    return server
}
