// Stand-in for the in-house ad kit's native template style (co.garrebex.mladkit, not served): the app only passes it around.
package co.garrebex.mladkit.view.template

class NativeTemplateStyle
