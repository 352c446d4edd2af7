/*
 * A callback type that takes and returns any nullable value.
 */
package callbacks

typealias ValueCallback = (Any?) -> Any?
