/*
 * Fetches a device list from a server and shows it in a scrolling list. onCreateView inflates the
 * binding, hooks swipe-to-refresh and the view model's title text, then starts the first fetch.
 * getESP32DeviceList enqueues an asynchronous Retrofit call. On success the callback refills the
 * shared list with one DeviceListRecord per usable item and hands it to showRecyclerList. On an
 * HTTP error or network failure it shows an alert dialog with the message instead. The binding
 * exists only between onCreateView and onDestroyView, so both callbacks return early once _binding
 * is null.
 */
package com.example.atoz.ui.home

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.atoz.DeviceListRecord
import com.example.atoz.adapter.ListDeviceAdapter
import com.example.atoz.data.response.ESP32Response
import com.example.atoz.data.retrofit.ApiConfig
import com.example.atoz.databinding.FragmentHomeBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!



    /**
     * Holds the records across refreshes; each adapter built in showRecyclerList gets this same
     * list object.
     */
    var list = ArrayList<DeviceListRecord>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so the view model outlives a recreated view.
        val homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        //Set Card Elevation
        val cardViewHome2: CardView = binding.cardView2
        val progressBar: ProgressBar = binding.progressBar
        // Doubling the card's elevation lifts the progress bar above the card so it is not hidden
        // behind it.
        ViewCompat.setElevation(progressBar, cardViewHome2.elevation * 2)
        progressBar.visibility = View.GONE

        val swipeRefreshLayout: SwipeRefreshLayout = binding.swiperefreshItemsFragmentHome
        val recyclerView: RecyclerView = binding.rvListDevice
        swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is stopped at once; the progress bar shown by the fetch marks
            // loading instead.
            swipeRefreshLayout.isRefreshing = false
            getESP32DeviceList()
        }


        val textView: TextView = binding.textHome
        homeViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }



        // Shown each time the view is created, not only on the first visit.
        Toast.makeText(context, "List Device", Toast.LENGTH_SHORT).show()

        // Fetches on every view creation, so returning to this screen reloads the list.
        getESP32DeviceList()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the pending callbacks detect that the view is gone.
        _binding = null
    }



    //Cek ESP32 List Connected On Server
    private fun getESP32DeviceList() {
        Log.e(TAG, "onNetwork: ")
        showLoading(true)
        val progressBar: ProgressBar = binding.progressBar
        progressBar.visibility = View.VISIBLE

        val client = ApiConfig.getApiService().getESP32DeviceList()

        client.enqueue(object : Callback<ESP32Response> {
            override fun onResponse(
                call: Call<ESP32Response>,
                response: Response<ESP32Response>

            ) {
                // The view may be gone before the answer comes: nothing is shown then.
                if (_binding == null) return
                if (response.isSuccessful) {
                    showLoading(false)
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // A null data field counts as zero items: the loop is skipped and an empty
                        // list is shown.
                        val jumlah = responseBody.data?.size ?: 0
                        // Clearing only now makes each refresh replace the records, and the shown
                        // list keeps its rows until then.
                        list.clear()
                        for (i in 0 until jumlah) {

                            Log.e(TAG, "Device ID : " + responseBody.data!![i]?.device_id)
                            Log.e(TAG, "Response Status : " + responseBody.data!![i]?.response_status)
                            //Parsing to RecyclerViewAdapter
                            val id = responseBody.data!![i]?.id
                            // Items whose id is null get no record and are dropped; of 3 items
                            // with one null id, 2 rows result. For the other fields, toString on a
                            // null value gives the text "null".
                            val model: DeviceListRecord? = id?.let {
                                DeviceListRecord(
                                    it,
                                    (responseBody.data!![i]?.device_id).toString(),
                                    (responseBody.data!![i]?.name).toString(),
                                    (responseBody.data!![i]?.address).toString(),
                                    (responseBody.data!![i]?.id_pln).toString(),
                                    (responseBody.data!![i]?.lat).toString(),
                                    (responseBody.data!![i]?.lon).toString(),
                                    (responseBody.data!![i]?.link_status).toString(),
                                    (responseBody.data!![i]?.response_status).toString(),
                                    (responseBody.data!![i]?.last_seen).toString(),
                                    (responseBody.data!![i]?.created_at).toString()
                                    )
                            }

                            if (model != null)
                                list.add(model)

                        }

                        // Runs even when no item was added, so a refresh that returns nothing
                        // empties the shown list.
                        showRecyclerList()
                    }
                } else {
                    // This is the progress bar captured at the start of the fetch.
                    progressBar.visibility = View.GONE

                    showLoading(false)
                    //Messege Error
                    val builder = context?.let { AlertDialog.Builder(it) }
                    with(builder) {
                        this?.setTitle("Data Error")
                        this?.setMessage(response.message())
                        this?.setPositiveButton("OK") { dialog, _ ->
                            dialog.cancel()
                        }
                        this?.show()
                    }

                    Log.e(TAG, "onFailure: " + response.message())
                }
            }

            override fun onFailure(call: Call<ESP32Response>, t: Throwable) {
                if (_binding == null) return
                // Hides the progress bar for both a dropped connection and an unreachable server.
                showLoading(false)

                //Messege Error Or Server Off Alert
                val builder = context?.let { AlertDialog.Builder(it) }
                with(builder) {
                    this?.setTitle("Server Error")
                    this?.setMessage(t.message)
                    this?.setPositiveButton("OK") { dialog, _ ->
                        dialog.cancel()
                    }
                    this?.show()
                }

                Log.e(TAG, "onFailure: " + t.message)
            }
        })
    }

    /**
     * Reads through binding, so it may be called only while the view exists; the callbacks check
     * this first.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }


    /**
     * Builds a fresh layout manager and adapter on every successful fetch rather than updating the
     * existing adapter.
     */
    private fun showRecyclerList() {
        val recyclerView: RecyclerView = binding.rvListDevice
        recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        val listDeviceAdapter = ListDeviceAdapter(list)
        recyclerView.adapter = listDeviceAdapter
        Log.e(TAG, "Record Size : " + list.size)
    }
}
