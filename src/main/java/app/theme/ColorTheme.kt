/*
 * Holds ten colour sets in Compose state and offers a large set of named colours and colour-group
 * wrappers to composables and Java callers. Named colours are getters that forward to a few role
 * colours such as roleBrand, roleText and roleSurface, so one role change shows up under every
 * alias. Group getters build a new wrapper around this theme on each read. refresh ties the held
 * sets back to this theme; construction calls it once, and it must be called again after a set is
 * reassigned.
 */
package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.theme.roleBrand as roleBrandOf
import app.theme.roleLabel as roleLabelOf
import app.theme.roleOutline as roleOutlineOf
import app.theme.roleSurface as roleSurfaceOf
import app.theme.roleText as roleTextOf
import app.theme.roleTextSecondary as roleTextSecondaryOf

/**
 * The top-level theme holds ten colour sets in Compose state. ProvideFMXTheme assigns a new set
 * to the remembered theme on every composition, which recomposes the readers of that set.
 */
class ColorTheme(
  primaryColors: ColorScheme,
  grayShades: SwitchColors2,
  featureColors: GradientTheme,
  elementColors: AppColorScheme,
  proColors: ExtendedPalette,
  lightDarkColors: MaterialPalette,
  surfaceColors: ComponentColors,
  contentColors: ColorGroups,
  outlineColors: ThemeState,
  specialColors: ColorPair2
) {
  /**
   * Each set is a var backed by its own state, so assigning a new set recomposes only the readers
   * of that property. Assignment does not call refresh.
   */
  var primaryColors by mutableStateOf(primaryColors)
  var grayShades by mutableStateOf(grayShades)
  var featureColors by mutableStateOf(featureColors)
  var proColors by mutableStateOf(proColors)
  var elementColors by mutableStateOf(elementColors)
  /**
   * The getter gets another JVM name because the default getLightDarkColors() would clash with the
   * getLightDarkColors() function below. Java callers use getLightDarkPalette().
   */
  @get:JvmName("getLightDarkPalette")
  var lightDarkColors by mutableStateOf(lightDarkColors)
  var surfaceColors by mutableStateOf(surfaceColors)
  var contentColors by mutableStateOf(contentColors)
  var outlineColors by mutableStateOf(outlineColors)
  var specialColors by mutableStateOf(specialColors)
    // ---- read by the composables (generated from their callers): begin
    init {
        // Must stay below the property declarations. Initialisers and init blocks run in source
        // order, so refresh reads the sets only after all ten are assigned.
        refresh()
    }

    /** Links the colour sets now held (also ones assigned after construction) back to this theme. */
    fun refresh() {
        // Points each listed set's colorTheme at this theme, including the three nested sets of
        // elementColors. ColorGroups keeps colorTheme as lateinit, so a group newly assigned to
        // contentColors cannot serve its accessors until this runs.
        contentColors.colorTheme = this
        elementColors.colorTheme = this
        elementColors.primary.colorTheme = this
        elementColors.secondary.colorTheme = this
        elementColors.surface.colorTheme = this
        featureColors.colorTheme = this
        grayShades.colorTheme = this
        lightDarkColors.colorTheme = this
        primaryColors.colorTheme = this
        proColors.colorTheme = this
        specialColors.colorTheme = this
        surfaceColors.colorTheme = this
    }
    /** The main fab's icon and background colours, as state (the fab menu reads their values). */
    val fabContent: State<Color> get() = mutableStateOf(roleText)
    val fabBackground: State<Color> get() = mutableStateOf(roleSurface)
    /**
     * Group getters allocate a new wrapper on every read, so two reads are never the same
     * instance. The matching functions, such as background(), just return the property.
     */
    val accent: AccentColors get() = AccentColors(this)
    val accents: AccentsColors get() = AccentsColors(this)
    val background: BackgroundColors get() = BackgroundColors(this)
    fun background(): BackgroundColors = background
    /**
     * Plain colour aliases hold no value of their own; each forwards to a role colour on every
     * read, under a fixed JVM getter name.
     */
    @get:JvmName("getBackgroundColorForScreen") val backgroundColorForScreen: Color get() = this.roleSurface
    val backgroundColors: BackgroundColorsColors get() = BackgroundColorsColors(this)
    fun backgroundColors(): BackgroundColorsColors = backgroundColors
    @get:JvmName("getBackgroundPrimary") val backgroundPrimary: Color get() = this.roleSurface
    @get:JvmName("getBackgroundSecondary") val backgroundSecondary: Color get() = this.roleSurfaceLower
    val backgrounds: BackgroundsColors get() = BackgroundsColors(this)
    fun backgrounds(): BackgroundsColors = backgrounds
    @get:JvmName("getBannerForeground") val bannerForeground: Color get() = this.roleText
    val base: BaseColors get() = BaseColors(this)
    fun base(): BaseColors = base
    /**
     * black and the white entries are fixed colours and do not change with the theme.
     */
    @get:JvmName("getBlack") val black: Color get() = Color.Black
    val border: BorderGroupColors get() = BorderGroupColors(this)
    fun border(): BorderGroupColors = border
    val brand: BrandColors get() = BrandColors(this)
    val button: ButtonColors get() = ButtonColors(this)
    val buttonColors: ButtonColorsColors get() = ButtonColorsColors(this)
    val buttons: ButtonsColors get() = ButtonsColors(this)
    fun buttons(): ButtonsColors = buttons
    val card: CardColors get() = CardColors(this)
    fun card(): CardColors = card
    @get:JvmName("getCardContent") val cardContent: Color get() = this.roleText
    @get:JvmName("getColor90") val color90: Color get() = this.roleText
    val components: ComponentsColors get() = ComponentsColors(this)
    fun components(): ComponentsColors = components
    val content: ContentColors get() = ContentColors(this)
    fun content(): ContentColors = content
    @get:JvmName("getContentText") val contentText: Color get() = this.roleText
    val controls: ControlsColors get() = ControlsColors(this)
    val daltaRio: DaltaRioColors get() = DaltaRioColors(this)
    val dashboard: DashboardColors get() = DashboardColors(this)
    val default: DefaultColors get() = DefaultColors(this)
    @get:JvmName("getDiamond") val diamond: Color get() = this.roleText
    @get:JvmName("getDivider") val divider: Color get() = this.roleOutline
    /**
     * error forwards to roleDanger, and warning further down forwards to roleWarning.
     */
    @get:JvmName("getError") val error: Color get() = this.roleDanger
    val fmDesign: FmDesignColors get() = FmDesignColors(this)
    /**
     * This is not lightDarkColors. It returns a new GetLightDarkColorsColors wrapper, while
     * lightDarkColors holds the MaterialPalette set.
     */
    val getLightDarkColors: GetLightDarkColorsColors get() = GetLightDarkColorsColors(this)
    fun getLightDarkColors(): GetLightDarkColorsColors = getLightDarkColors
    @get:JvmName("getGray300") val gray300: Color get() = this.roleGray300
    @get:JvmName("getGray700") val gray700: Color get() = this.roleGray700
    @get:JvmName("getHighwayBadge") val highwayBadge: Color get() = this.roleSurface
    val icon: IconColors get() = IconColors(this)
    fun icon(): IconColors = icon
    val iconColors: IconColorsColors get() = IconColorsColors(this)
    @get:JvmName("getIconTint") val iconTint: Color get() = this.roleBrand
    val icons: IconsColors get() = IconsColors(this)
    fun icons(): IconsColors = icons
    val input: InputColors get() = InputColors(this)
    fun input(): InputColors = input
    val inputColors: InputColorsColors get() = InputColorsColors(this)
    fun inputColors(): InputColorsColors = inputColors
    val inputField: InputFieldColors get() = InputFieldColors(this)
    val interaction: InteractionColors get() = InteractionColors(this)
    val interactivePrimary: InteractivePrimaryColors get() = InteractivePrimaryColors(this)
    val licensePlate: LicensePlateColors get() = LicensePlateColors(this)
    val lines: LinesColors get() = LinesColors(this)
    fun lines(): LinesColors = lines
    val list: ListColors get() = ListColors(this)
    @get:JvmName("getListItemsArrowIcon") val listItemsArrowIcon: Color get() = this.roleText
    @get:JvmName("getMainColor") val mainColor: Color get() = this.roleBrand
    val navigation: NavigationColors get() = NavigationColors(this)
    val neutral: NeutralColors get() = NeutralColors(this)
    fun neutral(): NeutralColors = neutral
    @get:JvmName("getOnBackground") val onBackground: Color get() = this.roleText
    @get:JvmName("getOnHighwayBadge") val onHighwayBadge: Color get() = this.roleOnBrand
    @get:JvmName("getOnMainColor") val onMainColor: Color get() = this.roleOnBrand
    @get:JvmName("getOnPrimary") val onPrimary: Color get() = this.roleOnBrand
    @get:JvmName("getOnSurface") val onSurface: Color get() = this.roleText
    @get:JvmName("getOnSurfaceVariant") val onSurfaceVariant: Color get() = this.roleText
    val outline: OutlineColors get() = OutlineColors(this)
    /**
     * overlayB and surfaceDim both forward to roleScrim.
     */
    @get:JvmName("getOverlayB") val overlayB: Color get() = this.roleScrim
    val palette: PaletteColors get() = PaletteColors(this)
    fun palette(): PaletteColors = palette
    val placeholder: PlaceholderColors get() = PlaceholderColors(this)
    @get:JvmName("getPlateBackgroundOther") val plateBackgroundOther: Color get() = this.roleSurface
    @get:JvmName("getPrimary") val primary: Color get() = this.roleBrand
    /**
     * Java sees both getPrimary() and primary(), and both return the same brand colour.
     */
    @JvmName("primary") fun primary(): Color = primary
    /**
     * Returns the held ColorScheme set, not the brand colour given by primary.
     */
    fun primaryColors(): ColorScheme = primaryColors
    @get:JvmName("getPrimaryText") val primaryText: Color get() = this.roleText
    @get:JvmName("getPriority") val priority: Color get() = this.roleText
    @get:JvmName("getProgressBackground") val progressBackground: Color get() = this.roleBrandSurface
    val rating: RatingColors get() = RatingColors(this)
    val reportColors: ReportColorsColors get() = ReportColorsColors(this)
    @get:JvmName("getResolveColor") val resolveColor: Color get() = this.roleBrand
    /**
     * resolveColor gives the brand colour and resolveColorLong gives the text colour. Each has a
     * getter and a same-valued function for Java.
     */
    @JvmName("resolveColor") fun resolveColor(): Color = resolveColor
    @get:JvmName("getResolveColorLong") val resolveColorLong: Color get() = this.roleText
    @JvmName("resolveColorLong") fun resolveColorLong(): Color = resolveColorLong
    val roadSigns: RoadSignsColors get() = RoadSignsColors(this)
    /**
     * The role getters reach the package-level role extensions through the aliased imports. A
     * member wins over an extension, so this.roleBrand written here would call this getter itself
     * and recurse without end.
     */
    @get:JvmName("getRoleBrand") val roleBrand: Color get() = this.roleBrandOf
    @get:JvmName("getRoleLabel") val roleLabel: Color get() = this.roleLabelOf
    @get:JvmName("getRoleOutline") val roleOutline: Color get() = this.roleOutlineOf
    @get:JvmName("getRoleSurface") val roleSurface: Color get() = this.roleSurfaceOf
    @get:JvmName("getRoleText") val roleText: Color get() = this.roleTextOf
    @get:JvmName("getRoleTextSecondary") val roleTextSecondary: Color get() = this.roleTextSecondaryOf
    val scheme: SchemeColors get() = SchemeColors(this)
    fun scheme(): SchemeColors = scheme
    @get:JvmName("getScreenBackground") val screenBackground: Color get() = this.roleSurface
    @JvmName("screenBackground") fun screenBackground(): Color = screenBackground
    val secondary: SecondaryColors get() = SecondaryColors(this)
    val secondaryColors: SecondaryColorsColors get() = SecondaryColorsColors(this)
    fun secondaryColors(): SecondaryColorsColors = secondaryColors
    val sheet: SheetColors get() = SheetColors(this)
    val signal: SignalColors get() = SignalColors(this)
    val signals: SignalsColors get() = SignalsColors(this)
    fun signals(): SignalsColors = signals
    val skeleton: SkeletonColors get() = SkeletonColors(this)
    val slider: SliderColors get() = SliderColors(this)
    fun slider(): SliderColors = slider
    @get:JvmName("getSpacerBackground") val spacerBackground: Color get() = this.roleSurface
    val speeding: SpeedingColors get() = SpeedingColors(this)
    val state: StateColors get() = StateColors(this)
    fun state(): StateColors = state
    val status: StatusColors get() = StatusColors(this)
    fun status(): StatusColors = status
    @get:JvmName("getStatusBar") val statusBar: Color get() = this.roleSurface
    val success: SuccessColors get() = SuccessColors(this)
    fun success(): SuccessColors = success
    val surface: SurfaceColors get() = SurfaceColors(this)
    fun surface(): SurfaceColors = surface
    /**
     * Returns the held ComponentColors set, not the SurfaceColors wrapper from surface.
     */
    fun surfaceColors(): ComponentColors = surfaceColors
    @get:JvmName("getSurfaceDim") val surfaceDim: Color get() = this.roleScrim
    @get:JvmName("getSurfaceSecondary") val surfaceSecondary: Color get() = this.roleSurfaceLower
    /**
     * surfaceSecondary, surfaceVariant and backgroundSecondary all forward to roleSurfaceLower.
     */
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color get() = this.roleSurfaceLower
    val surfaces: SurfacesColors get() = SurfacesColors(this)
    fun surfaces(): SurfacesColors = surfaces
    /**
     * systemGrey6 forwards to roleGray100, not to a fixed grey.
     */
    @get:JvmName("getSystemGrey6") val systemGrey6: Color get() = this.roleGray100
    @get:JvmName("getTAccent") val tAccent: Color get() = this.roleBrand
    @get:JvmName("getTEstablishedGreen") val tEstablishedGreen: Color get() = this.roleSuccess
    val text: TextColors get() = TextColors(this)
    fun text(): TextColors = text
    /**
     * textColor, textDefault, textPrimary and textPrimary2 all give roleText; only textSecondary
     * uses roleTextSecondary.
     */
    @get:JvmName("getTextColor") val textColor: Color get() = this.roleText
    val textColors: TextColorsColors get() = TextColorsColors(this)
    fun textColors(): TextColorsColors = textColors
    @get:JvmName("getTextDefault") val textDefault: Color get() = this.roleText
    @get:JvmName("getTextLink") val textLink: Color get() = this.roleBrand
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = this.roleText
    @get:JvmName("getTextPrimary2") val textPrimary2: Color get() = this.roleText
    @get:JvmName("getTextSecondary") val textSecondary: Color get() = this.roleTextSecondary
    val textStyles: TextStylesColors get() = TextStylesColors(this)
    val texts: TextsColors get() = TextsColors(this)
    fun texts(): TextsColors = texts
    /**
     * toggleBackground follows roleSurface, as do statusBar, screenBackground and highwayBadge.
     */
    @get:JvmName("getToggleBackground") val toggleBackground: Color get() = this.roleSurface
    val topBar: TopBarColors get() = TopBarColors(this)
    fun topBar(): TopBarColors = topBar
    /**
     * type is a colour (roleText) whose JVM getter is getType; it describes no type.
     */
    @get:JvmName("getType") val type: Color get() = this.roleText
    val vms: VmsColors get() = VmsColors(this)
    @get:JvmName("getWarning") val warning: Color get() = this.roleWarning
    @get:JvmName("getWhite") val white: Color get() = Color.White
    /**
     * whiteLowImportance is the same plain white as white, with no alpha applied.
     */
    @get:JvmName("getWhiteLowImportance") val whiteLowImportance: Color get() = Color.White
    // ---- read by the composables: end
}
