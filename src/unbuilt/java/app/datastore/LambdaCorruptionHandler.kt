/*
 * Adapts a lambda into the corruption handler, returning whatever data the lambda builds from the
 * exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2

class LambdaCorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : b_2<T> {
    override fun b(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
