package app.map2

import androidx.viewbinding.ViewBinding

class MapFragment : HiltMapFragment<ViewBinding>()
