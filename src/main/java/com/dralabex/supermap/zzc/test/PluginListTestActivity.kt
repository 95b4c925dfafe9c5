/*
 * Lets a tester pick a plugin, fetch that plugin's topic list from a search service and open any
 * topic's link. onCreate wires the search button, fills the plugin spinner from a JSON list kept
 * in Flutter's shared preferences, and lets the host spinner set isTest. request builds a GET URL
 * from the id field and isTest, then parses the reply on OkHttp's callback thread. It passes the
 * items to ResultAdapter on the UI thread, and each row opens LinkActivity with its URL.
 */
package com.dralabex.supermap.zzc.test

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dralabex.module.common.network.okhttp.OkHttp3Utils
import com.dralabex.module.common.system.ToastUtil
import com.dralabex.supermap.R
import com.dralabex.supermap.databinding.ActivityPluginTestBinding
import com.dralabex.supermap.databinding.TestPluginListItemBinding
import com.dralabex.supermap.zzc.LinkActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class PluginListTestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPluginTestBinding
    /**
     * Created with the activity so the network callback can refresh it; it shows nothing until the
     * first successful response.
     */
    private val adapter = ResultAdapter()

    /**
     * false 正式环境
     * true 测试环境
     */
    private var isTest = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPluginTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvResult.adapter = adapter
        binding.btSearch.setOnClickListener { request() }

        //插件列表
        val pluginList = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE).getString("flutter.plugins", "")
        // The plugin list is read from the prefs file that Flutter writes, so it stays empty until
        // a Flutter page has run. Without it, the plugin spinner gets no listener.
        if (pluginList != null && pluginList.isNotEmpty()) {
            // TypeToken keeps the generic List<PluginInfo> type, which erasure would drop from a
            // plain class literal, so Gson builds PluginInfo elements.
            val type = object : TypeToken<List<PluginInfo>>() {}.type
            val plugins: List<PluginInfo> = Gson().fromJson(pluginList, type)
            val map = plugins.map {
                it.pluginName
            }
            // Names keep the order of plugins, so a spinner position indexes both lists.
            binding.spinner.adapter = ArrayAdapter(this, R.layout.test_spinner_item, map)
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Selecting a plugin only copies its id into the search box; nothing is
                    // fetched until the button is pressed.
                    binding.etSearch.setText(plugins[position]!!.pluginId)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        } else {
            binding.tvTip.text = "无法获取到插件列表，先打开任意一个flutter页面再进来即可"
        }
        binding.spinnerHost.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 1 picks the dev host and any other position picks production; isTest is
                // read only when request builds the URL, so a change applies from the next search.
                isTest = position == 1
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    private fun request() {
        //请求参数
        var pluginId = binding.etSearch.text.toString()
        // Blank or whitespace-only input falls back to a fixed id, so "  " trims to empty and the
        // request uses 10000002.
        if (pluginId.trim().isEmpty()) {
            pluginId = "10000002"
        }

        //通过接口拿数据
        val request = Request.Builder()
            .url(
                "http://online-search${
                    if (isTest) "-dev" else ""
                }.company.example/api/v2/supermap/topics_list?pluginId=${pluginId}&limit=100&offset=1")
            .get()
            .build()
        // enqueue returns at once, and both callbacks run later on an OkHttp background thread,
        // not the main thread.
        OkHttp3Utils.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.show(this@PluginListTestActivity, "请求出错" + e.message, Toast.LENGTH_LONG)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply is closed and dropped without a message, so the previous results
                // stay on screen.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                // The body is read and parsed here on the background thread; only the adapter
                // refresh is posted to the main thread, because RecyclerView must be changed
                // there.
                response.body?.string()?.let { value ->
                    Gson().fromJson(value, PluginTestBean::class.java).let {
                        runOnUiThread {
                            // A null data list becomes empty, which clears the rows.
                            adapter.refreshData(it.message.data.orEmpty())
                        }
                    }
                }
            }

        })
    }

    class ResultAdapter : RecyclerView.Adapter<ResultViewHolder>() {
        /**
         * Stays null until the first refresh; getItemCount then reports 0, so onBindViewHolder is
         * not called before data exists.
         */
        private var list: List<DataItem>? = null
        private lateinit var binding: TestPluginListItemBinding

        fun refreshData(newData: List<DataItem>) {
            list = newData
            // The whole list is replaced, so every row is rebound rather than only the changed
            // ones.
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            binding = TestPluginListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ResultViewHolder(binding, binding.root)
        }

        override fun getItemCount() = list?.size ?: 0

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            holder.bind(list!![position], position)
        }

    }

    class ResultViewHolder(val binding: TestPluginListItemBinding, val containerView: View) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(dataItem: DataItem, position: Int) {
            // The title starts with the zero-based adapter position, so the third row reads "2
            // name".
            binding.tvTitle.setText("$position  ${dataItem.name}")
            binding.tvUrl.setText(dataItem.url.toString())
            binding.root.setOnClickListener {
                // Uses the clicked view's context to start LinkActivity with the item's URL as the
                // Intent data.
                it.context.startActivity(Intent(it.context, LinkActivity::class.java).setData(Uri.parse(dataItem.url)))
            }
        }
    }
}
