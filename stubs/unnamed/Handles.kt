// kotlinx.coroutines' DisposableHandle and Job under the names the copied ParentProvider uses.
package unnamed

typealias Handle = kotlinx.coroutines.DisposableHandle

typealias Parent = kotlinx.coroutines.Job
