/*
 * Base fragment that inflates its view binding by reflection in onCreateView and runs the
 * subclass's initView once the view exists. The binding type is the first type argument of the
 * direct superclass, so subclasses must extend BaseFragment with a concrete binding class.
 */
package com.elmeren.engine.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1.获取当前泛型类的class
        val pt = javaClass.genericSuperclass as ParameterizedType
        // 2.得到BaseFragment中的第一个泛型的实际类型T,并转化为Class类型
        val cls = pt.actualTypeArguments[0] as Class<*>

        try {
            // Matches the binding's static inflate(LayoutInflater, ViewGroup, boolean). Passing
            // false leaves attaching the returned root to the container to the fragment framework.
            val method: Method = cls.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            binding = method.invoke(null, inflater, container, false) as T
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun initView()

}
