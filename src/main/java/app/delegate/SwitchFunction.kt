/*
 * Implements ConnectCallback's one-argument invoke by switching on delegate2 and casting key and
 * p1 to the types that case expects, so an instance only works when built with a matching key and
 * called with a matching argument, otherwise a cast throws. Cases 1 to 6 build or describe serial
 * descriptors, 8, 9 and 16 render values as text, and the others set a flag, store a node or pass
 * key and p1 to other functions.
 */
package app.delegate

import navigation.NavBackStackEntry
import navigation.NavHostController
import serialization.PolymorphicSerializer
import descriptors.ClassSerialDescriptorBuilder
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringDescriptors
import serializers.TripleSerializer
import json.Node
import encoding.PathVisitor
import records.PurchaseRecord
import ui.MutableSliderState
import ui.VideoPlayerListener
import builders.buildSerialDescriptor
import callbacks.ConnectCallback
import callbacks.ErrorCallback
import androidx.media3.exoplayer.ExoPlayer
import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import co.garrebex.remote.firetv.connectmanager.FireTVApiServiceOnConnect
import co.garrebex.remote.firetv.navigation.handleNavigation
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.updateSliderPosition
import co.garrebex.remote.firetv.util.registerPlayerListener
import com.ironsource.nh
import com.ironsource.sdk.controller.v_2
import reflect.KTypeProjection
import reflect.KVariance
import kotlin.jvm.internal.TypeReference

// Several one-argument functions merged into one class: delegate2 picks the body, key is the captured value.
class SwitchFunction(val key:Any,val delegate2:Int):ConnectCallback {
    /**
     * Cases that only change a builder, flag or visitor return Unit; the rendering cases return a
     * String and cases 10 to 15 return the called function's result.
     */
    override fun invoke(p1: Any?): Any? {
       // A delegate2 outside 0 to 16 reaches else, which calls key as an ErrorCallback with no
       // arguments and ignores p1.
       return when(delegate2){
           0->{
               (key as FireTVProviderFunction0).hasErrors = true
               Unit
           }
           // Cases 1 and 4 share this body and add no elements.
           1->{
               (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
               Unit
           }
           // A polymorphic value gets two required elements in fixed order: the string type at
           // index 0 and the value at index 1.
           2->{
               val builder = p1 as ClassSerialDescriptorBuilder
               builder.element("type", StringDescriptors.descriptor, emptyList(), false)
               // The value's name embeds the base class's simple name, so a base class Shape
               // yields kotlinx.serialization.Polymorphic<Shape>, with OPEN kind and no child
               // descriptors.
               builder.element(
                   "value",
                   buildSerialDescriptor(
                       "kotlinx.serialization.Polymorphic<${(key as PolymorphicSerializer<*>).baseClass.simpleName}>",
                       PolymorphicKind.OPEN,
                       emptyArray<SerialDescriptor>()
                   ),
                   emptyList(),
                   false
               )
               builder.annotations = emptyList()
               Unit
           }
           // Renders element p1 as its name and serial name, e.g. an element id with a kotlin.Int
           // descriptor gives id: kotlin.Int.
           3->{
               val index = p1 as Int
               val descriptor = key as SerialDescriptorImpl
               "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
           }
           4->{
               (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
               Unit
           }
           // Same format as case 3, for a plugin-generated descriptor.
           5->{
               val index = p1 as Int
               val descriptor = key as PluginGeneratedSerialDescriptor
               "${descriptor.elementNames[index]}: ${descriptor.getElementDescriptor(index).serialName}"
           }
           6->{
               val builder = p1 as ClassSerialDescriptorBuilder
               val serializer = key as TripleSerializer<*, *, *>
               builder.element("first", serializer.firstSerializer.descriptor, emptyList(), false)
               builder.element("second", serializer.secondSerializer.descriptor, emptyList(), false)
               builder.element("third", serializer.thirdSerializer.descriptor, emptyList(), false)
               Unit
           }
           7->{
               val node = p1 as Node
               val visitor = key as PathVisitor
               // The node goes under the visitor's most recent tag, which must be a String or the
               // cast throws.
               visitor.putElement(node, visitor.tags.last() as String)
               Unit
           }
           // The identity check keeps a collection that contains itself from printing itself
           // recursively without end.
           8->if (p1 === key) "(this Collection)" else p1.toString()
           9->{
               // Each side that is the map itself by identity prints as (this Map), so key a
               // mapped to the map gives a=(this Map).
               val entry = p1 as Map.Entry<*, *>
               val entryKey = entry.key
               val value = entry.value
               (if (entryKey === key) "(this Map)" else entryKey.toString()) + "=" +
                   (if (value !== key) value.toString() else "(this Map)")
           }
           10->MLStoreKitStorage.writeSet(key as Set<String>,p1 as PurchaseRecord)
           11->FireTVApiServiceOnConnect.dispatch(key as ConnectCallback,p1 as Boolean)
           12->handleNavigation(key as NavHostController,p1 as NavBackStackEntry)
           13->updateSliderPosition(key as MutableSliderState,p1 as Float)
           14->registerPlayerListener(key as ExoPlayer,p1 as VideoPlayerListener)
           15->v_2.k(key as v_2,p1 as nh)
           16->{
               val projection = p1 as KTypeProjection
               val variance = projection.variance
               // A null variance means a star projection, printed as *.
               if (variance == null) {
                   "*"
               } else {
                   val type = projection.type
                   val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                   // Covers all three variances, so OUT over a type T prints as out T.
                   when (variance) {
                       KVariance.INVARIANT -> typeString
                       KVariance.IN -> "in $typeString"
                       KVariance.OUT -> "out $typeString"
                   }
               }
           }
           else->(key as ErrorCallback).invoke()
       }
    }
}
