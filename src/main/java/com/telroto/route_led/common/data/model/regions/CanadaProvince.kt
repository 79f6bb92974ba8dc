package com.telroto.route_led.common.data.model.regions

/** The provinces and territories of Canada, offered as regions of the test-centre search (RegionHelper). */
enum class CanadaProvince {
    ALBERTA, BRITISH_COLUMBIA, MANITOBA, NEW_BRUNSWICK, NEWFOUNDLAND_AND_LABRADOR, NOVA_SCOTIA, ONTARIO,
    PRINCE_EDWARD_ISLAND, QUEBEC, SASKATCHEWAN, NORTHWEST_TERRITORIES, NUNAVUT, YUKON,
}
