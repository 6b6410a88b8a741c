package app.popup

/** A popup's model whose button runs [callback] (ActionClickListener kind 0). */
class ExtraSettingsViewModel(val callback: () -> Unit)
