package device

import e80.z_2
import h80.a_2
import h80.o_2
import net.evdaren.g0_2

interface DeviceTokenApi {
    @o_2("/device-token")
    suspend fun registerDeviceToken(@a_2 deviceToken: DeviceTokenRequest): z_2<g0_2>
}
