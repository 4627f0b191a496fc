/*
 * Declares a generic Collector implementation with no body of its own.
 */
package unnamed

class GenericWrapper<T> : Collector<T>
