// Stand-ins for kotlinx.coroutines.flow's FlowCollector and Flow as the copied fragments name them
// (Collector, Flow): types only, with no member these fragments call.
package unnamed

interface Collector<in T>

interface Flow<out T>
