package nl.talririx.controllers.activities.base

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import nl.talririx.controllers.activities.base.SystemBarInsetsListener
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

// This is a base class for Activities that use ViewBinding
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity()
{
	/**
	 * Set in onCreate; reading it before super.onCreate throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: VB

	abstract fun createBinding(): VB

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Subclasses build their binding here, after BaseActivity.onCreate has run.
		binding = createBinding()
		setContentView(binding.root)
	}

	/**
	 * The layout is the binding's: once it is bound (an AndroidAnnotations subclass sets its layout
	 * again after onCreate), the bound views are shown again rather than a second, unbound copy.
	 */
	override fun setContentView(layoutResID: Int)
	{
		if (this::binding.isInitialized) setContentView(binding.root) else super.setContentView(layoutResID)
	}

	companion object
	{
		/**
		 * Sets a window insets listener on the root view (API level 30 and higher only).
		 *
		 * @param viewGroup Passed on to the insets listener.
		 * @param consume Passed on to the insets listener.
		 * @param observeDarkTheme Re-applies the insets while started whenever the dark theme changes.
		 */
		fun setupWindowInsets(
				activity: BaseViewBindingActivity<*>,
				viewGroup: ViewGroup? = null,
				consume: Boolean = false,
				observeDarkTheme: Boolean = false)
		{
			// Below API 30 nothing is installed, including the dark-theme observer.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R )
			{
				// Reads binding, so call only after onCreate.
				activity.binding.root.setOnApplyWindowInsetsListener(
					SystemBarInsetsListener(consume, viewGroup, activity))

				if ( observeDarkTheme )
				{
					// Collects only between ON_START and ON_STOP.
					LifecycleFlowCollector(activity.lifecycle, DarkThemeFlow.darkThemeFlow, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) {
							// Re-apply the insets
							activity.binding.root.requestApplyInsets()
					}
				}
			}
		}
	}
}
