/*
 * The fragment's coroutine scope runs on the main thread and is cancelled in onDestroy. A subclass
 * that returns a layout id gets that layout inflated, and then readArguments runs. An Unbinder set
 * through setUnbinder is released when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.Unbinder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The app's base fragment: a coroutine scope that ends with the fragment; a subclass that names its
 * layout gets it inflated as [rootView], then reads its arguments.
 */
open class BaseFragment : Fragment(), kotlinx.coroutines.CoroutineScope by MainScope() {

    @JvmField
    protected var rootView: View? = null
    private var unbinder: Unbinder? = null

    /**
     * 0 means no layout, and onCreateView then falls back to Fragment's own.
     */
    open fun getLayoutId(): Int = 0

    open fun readArguments() {}

    fun setUnbinder(unbinder: Unbinder?) {
        this.unbinder = unbinder
    }

    /** A string resource looked up by its name. */
    fun getResString(name: String): String {
        // getIdentifier returns 0 for an unknown name, and then the name itself comes back, so
        // "btn_ok" stays "btn_ok".
        val id = resources.getIdentifier(name, "string", requireContext().packageName)
        return if (id != 0) getString(id) else name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getLayoutId() == 0) return super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(getLayoutId(), container, false)
        // readArguments runs after rootView is set, so a subclass may put its arguments into its
        // views.
        readArguments()
        return rootView
    }

    override fun onDestroyView() {
        // The binding is released before the base class tears down the view.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled with the fragment, not its view, so coroutines survive a view
        // being recreated.
        cancel()
    }
}
