package unnamed

interface ResultCallback<R>
