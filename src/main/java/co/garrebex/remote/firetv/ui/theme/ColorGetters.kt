package co.garrebex.remote.firetv.ui.theme

// Getter forms of the colour tokens, as the screens call them
fun getColorBlack() = ColorBlack
fun getColorWhite() = ColorWhite
fun getColorTransparent() = ColorTransparent
fun getColor111() = Color111
fun getColor338() = Color338
fun getColor465() = Color465
fun getColor636() = Color636
fun getColor7FF() = Color7FF
fun getColor858() = Color858
fun getColorB9A() = ColorB9A
fun getColorCAC() = ColorCAC
fun getColorActionPrimaryDefault() = ColorActionPrimaryDefault
fun getColorActionPrimarySelected() = ColorActionPrimarySelected
