/*
 * Adapts a service call for a suspending method. The wrapped adapter turns the OkHttpCall into a
 * Call, which is then awaited on the continuation passed as the last argument; isNullable decides
 * whether a null body is allowed.
 */
package retrofit2

import kotlin.coroutines.Continuation

class SuspendCallAdapter(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    responseConverter: Converter,
    @JvmField val callAdapter: CallAdapter,
    @JvmField val isNullable: Boolean
) : HttpServiceMethod(requestFactory, callFactory, responseConverter) {
    // The last argument is the continuation of the suspending service method.
    override fun adapt(okHttpCall: OkHttpCall, args: Array<Any?>): Any? {
        val call = callAdapter.adapt(okHttpCall) as Call
        val continuation = args[args.size - 1] as Continuation<Any?>?

        return try {
            if (isNullable) {
                Utils.awaitNullable(call, continuation)
            } else {
                Utils.await(call, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (t: LinkageError) {
            throw t
        } catch (t: Throwable) {
            // Non-fatal throwables are passed, together with the continuation, to suspendAndThrow;
            // VM errors, ThreadDeath and linkage errors are rethrown directly.
            Utils.suspendAndThrow(t, continuation)
        }
    }
}
