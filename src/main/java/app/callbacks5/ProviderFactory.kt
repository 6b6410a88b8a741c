/*
 * Builds one of several objects chosen by kind: the sealed serializer for the norsavex
 * destinations, a route replay location engine, one parking destination's serializer, media player
 * and lane guidance buses, or a location permission event bus. Kinds 0, 1 and the default branch
 * construct a new object on every call, and nothing is cached here. The file opts into the
 * internal serialization API and suppresses visibility errors so it can construct ObjectSerializer
 * and SealedClassSerializer directly.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks5

import app.eventbus.EventBus
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import nl.talririx.fmcore.models.eventbuses.createMediaPlayerBus
import nl.talririx.models.eventbuses.createLaneGuidanceStateBus
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import org.maplibre.navigation.android.navigation.v5.location.replay.ReplayRouteLocationEngine

class ProviderFactory(
    val kind: Int
) : Function0<Any?> {
    /**
     * Kinds 0 to 7 have their own branches, and every other value, negatives included, gets the
     * location permission bus. The return type is Any?, so the caller must cast the result to what
     * it asked for.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 builds a SealedClassSerializer for NorsavexDestination from the base
            // class, its 17 object subclasses and one ObjectSerializer per subclass.
            0 -> {
                // Serializer for the sealed norsavex navigation routes
                val routeParent = NorsavexDestination::class
                // This is the sealed base class itself. It becomes the serializer's base class
                // argument and is not part of the subclass array.
                val kType = routeParent
                
                // Each class literal below names one object subclass, and its position in kTypes2
                // decides which serializer it is paired with.
                val routeParent2 = NorsavexDestination.OverviewDestination::class
                val kType2 = routeParent2
                
                val routeParent3 = NorsavexDestination.BankTransferDestination::class
                val kType3 = routeParent3
                
                val routeParent4 = NorsavexDestination.SettingsDestination::class
                val kType4 = routeParent4
                
                val routeParent5 = NorsavexDestination.PaymentSelectedDestination::class
                val kType5 = routeParent5
                
                val routeParent6 = NorsavexDestination.HistoryDestination::class
                val kType6 = routeParent6
                
                val routeParent7 = NorsavexDestination.ActivatePhoneNumberDestination::class
                val kType7 = routeParent7
                
                val routeParent8 = NorsavexDestination.ReportDestination::class
                val kType8 = routeParent8
                
                val routeParent9 = NorsavexDestination.ConfirmDestination::class
                val kType9 = routeParent9
                
                val routeParent10 = NorsavexDestination.RegisterDestination::class
                val kType10 = routeParent10
                
                val routeParent11 = NorsavexDestination.TutorialDestination::class
                val kType11 = routeParent11
                
                val routeParent12 = NorsavexDestination.ListDestination::class
                val kType12 = routeParent12
                
                val routeParent13 = NorsavexDestination.NorsavexEnabledDestination::class
                val kType13 = routeParent13
                
                val routeParent14 = NorsavexDestination.DetailDestination::class
                val kType14 = routeParent14
                
                val routeParent15 = NorsavexDestination.ErrorDestination::class
                val kType15 = routeParent15
                
                val routeParent16 = NorsavexDestination.SuccessDestination::class
                val kType16 = routeParent16
                
                val routeParent17 = NorsavexDestination.SummaryDestination::class
                val kType17 = routeParent17
                
                val routeParent18 = NorsavexDestination.SelectionDestination::class
                val kType18 = routeParent18
                
                // The 17 subclasses are listed in a fixed order that must match
                // composableDestinations entry by entry. SealedClassSerializer zips the two
                // arrays, so swapping two entries would encode one object under another's serial
                // name. If the arrays differ in length, its constructor throws.
                val kTypes2 = arrayOf<KClass<out NorsavexDestination>>(kType2, kType3, kType4, kType5, kType6, kType7, kType8, kType9, kType10, kType11, kType12, kType13, kType14, kType15, kType16, kType17, kType18)
                // ObjectSerializer receives the singleton itself. Decoding returns this same
                // instance instead of building a new one, and encoding writes an empty structure.
                val routeParent19 = NorsavexDestination.OverviewDestination
                // No annotations are attached to any object descriptor, and each serializer gets
                // its own empty array.
                var annotation1 = arrayOf<Annotation>()
                // The first argument becomes the descriptor's serial name. A polymorphic encoding
                // writes this name to identify the subclass, and decoding looks it up. Renaming
                // the Kotlin object therefore leaves the encoded form unchanged, while editing
                // this string changes it.
                val composableDestination = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateAcceptTerms", routeParent19, annotation1)
                // The same object, annotations and serializer steps repeat for each subclass in
                // the order of kTypes2.
                val routeParent20 = NorsavexDestination.BankTransferDestination
                var annotation2 = arrayOf<Annotation>()
                val composableDestination2 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateAddLicensePlate", routeParent20, annotation2)
                val routeParent21 = NorsavexDestination.SettingsDestination
                var annotation3 = arrayOf<Annotation>()
                val composableDestination3 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateComplete", routeParent21, annotation3)
                val routeParent22 = NorsavexDestination.PaymentSelectedDestination
                var annotation4 = arrayOf<Annotation>()
                val composableDestination4 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateEditNAW", routeParent22, annotation4)
                val routeParent23 = NorsavexDestination.HistoryDestination
                var annotation5 = arrayOf<Annotation>()
                val composableDestination5 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivatePaymentMethod", routeParent23, annotation5)
                val routeParent24 = NorsavexDestination.ActivatePhoneNumberDestination
                var annotation6 = arrayOf<Annotation>()
                val composableDestination6 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivatePhoneNumber", routeParent24, annotation6)
                val routeParent25 = NorsavexDestination.ReportDestination
                var annotation7 = arrayOf<Annotation>()
                val composableDestination7 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateSelectLicensePlate", routeParent25, annotation7)
                val routeParent26 = NorsavexDestination.ConfirmDestination
                var annotation8 = arrayOf<Annotation>()
                val composableDestination8 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateSelectedPaymentMethod", routeParent26, annotation8)
                val routeParent27 = NorsavexDestination.RegisterDestination
                var annotation9 = arrayOf<Annotation>()
                val composableDestination9 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateVerifyCode", routeParent27, annotation9)
                val routeParent28 = NorsavexDestination.TutorialDestination
                var annotation10 = arrayOf<Annotation>()
                val composableDestination10 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.AddLicensePlate", routeParent28, annotation10)
                val routeParent29 = NorsavexDestination.ListDestination
                var annotation11 = arrayOf<Annotation>()
                val composableDestination11 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.History", routeParent29, annotation11)
                val routeParent30 = NorsavexDestination.NorsavexEnabledDestination
                var annotation12 = arrayOf<Annotation>()
                val composableDestination12 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.Home", routeParent30, annotation12)
                val routeParent31 = NorsavexDestination.DetailDestination
                var annotation13 = arrayOf<Annotation>()
                val composableDestination13 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.Onboarding", routeParent31, annotation13)
                val routeParent32 = NorsavexDestination.ErrorDestination
                var annotation14 = arrayOf<Annotation>()
                val composableDestination14 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.PaymentMethod", routeParent32, annotation14)
                val routeParent33 = NorsavexDestination.SuccessDestination
                var annotation15 = arrayOf<Annotation>()
                val composableDestination15 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.SelectLicensePlate", routeParent33, annotation15)
                val routeParent34 = NorsavexDestination.SummaryDestination
                var annotation16 = arrayOf<Annotation>()
                val composableDestination16 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.SelectedPaymentMethod", routeParent34, annotation16)
                val routeParent35 = NorsavexDestination.SelectionDestination
                var annotation17 = arrayOf<Annotation>()
                val composableDestination17 = ObjectSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.NorsavexEditNAW", routeParent35, annotation17)
                // Serial names must be unique across these 17 entries, because
                // SealedClassSerializer fails at construction when two subclasses share one.
                val composableDestinations = arrayOf<KSerializer<out NorsavexDestination>>(composableDestination, composableDestination2, composableDestination3, composableDestination4, composableDestination5, composableDestination6, composableDestination7, composableDestination8, composableDestination9, composableDestination10, composableDestination11, composableDestination12, composableDestination13, composableDestination14, composableDestination15, composableDestination16, composableDestination17)
                val annotations = arrayOf<Annotation>()
                // The arguments are, in order: the sealed class's own serial name, the base class,
                // the subclass classes, their serializers and the annotations. The result maps in
                // both directions: from class to serializer when encoding, and from serial name to
                // serializer when decoding.
                val nav = SealedClassSerializer("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens", kType, kTypes2, composableDestinations, annotations)
                val navGraph = nav
                
                // A new serializer is built on every call with kind 0, so the arrays and lookup
                // maps above are rebuilt each time.
                return navGraph
            }
            1 -> {
                // A fresh engine is made on each call and is not kept here, so any caller that
                // needs one shared instance must hold on to it itself.
                val replayRouteLocationEngine = ReplayRouteLocationEngine()
                return replayRouteLocationEngine
            }
            2 -> {
                // Returns this single parking destination's own serializer() instead of assembling
                // one by hand the way kind 0 does.
                return ParkingSubDestinations.ActivateEditNAW.serializer()
            }
            3 -> {
                val mediaPlayerBus = createMediaPlayerBus()
                return mediaPlayerBus
            }
            4 -> {
                return Unit
            }
            5 -> {
                // Like kind 3, this branch only forwards what its factory function returns.
                return createLaneGuidanceStateBus()
            }
            6 -> {
                return Unit
            }
            7 -> {
                return Unit
            }
            else -> {
                // A new bus is made on each call. It is typed over Any, so the compiler does not
                // check what is posted on it.
                val locationPermissionEventBus = EventBus<Any>("LocationPermission", 0)
                return locationPermissionEventBus
            }
        }
    }
    
}
