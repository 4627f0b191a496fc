/*
 * Declares an Int Flow implementation with no body of its own.
 */
package unnamed

class IntegerConverter : Flow<Int>
