/*
 * Keeps an in-memory list of download hosts and picks a URL to download from. The first access
 * starts a background load from HostsRepository and then pings every host. refreshHosts later
 * replaces the list and pings again. Pings write responseTime and setHostSpeed writes speed on the
 * shared DownloadHost objects, from background coroutines. The selection methods rank hosts by
 * those values and fall back to a default URL from Preferences.
 */
package app.core

import app.sync.HostsRepository
import app.util.Logger
import app.util.Preferences
import com.cz.hymn.model.entity.DownloadHost
import com.cz.hymn.model.entity.Hosts
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.result.Result

/**
 * 下载主机管理
 */
object DownloadHostManager {
    /**
     * Group used by getBestHostUrl when AppSettings.hostGroup is 0; a group of 0 means no group
     * filter.
     */
    var group:Int = 0

    /**
     * Stays null until the initial load or refreshHosts sets it; getHosts hands out an empty Hosts
     * meanwhile.
     */
    private var hosts: Hosts? = null
    private var defaultHost = ""

    init {
        GlobalScope.launch {
            val newHosts=HostsRepository().getHosts()
            // Assigns only if still null, so a list set by an earlier-finishing refreshHosts is
            // not overwritten.
            if(hosts==null){
                hosts=newHosts
            }
            //测试连接
            pingAllHosts()
        }

    }

    fun getDefaultHost():String{
        // An empty string means the preference has not been read yet; after the first read the
        // value is cached.
        if(defaultHost.isNullOrEmpty()){
            defaultHost = Preferences.getString("DefaultDownloadHost","https://download.example:9004/api")
        }
        return defaultHost
    }
    fun getBestHostUrl():String{
        var group=DownloadHostManager.group
        if(AppSettings.hostGroup!=0){
            group=AppSettings.hostGroup
        }
        val hosts = getHosts().downloadHosts
        var bestHost:DownloadHost?=null
        if(hosts!=null){
            if(group!=0){
                for(host in hosts){
                    // The 9999 ms limit excludes hosts whose ping is pending or failed, since
                    // pingHost sets 999999 and lowers it only on success.
                    if(host.responseTime<=9999 && host.group==group
                        && (host.type== 1||host.type==3)){
                        // Within the group, the higher last-measured speed wins, and on equal
                        // speed the lower response time wins. For example, two hosts at 2.0 with
                        // 120 ms and 80 ms give the 80 ms host.
                        if(bestHost==null || bestHost.speed<host.speed|| (bestHost.speed==host.speed && bestHost.responseTime>host.responseTime)){
                            bestHost=host
                        }
                    }
                }
            }
            // Runs when no host in the group qualifies, or when the group is 0, and ranks all
            // types 1 and 3 by avgSpeed instead.
            if(bestHost==null){
                for(host in hosts){
                    if(host.responseTime<=9999
                        && (host.type== 1||host.type==3)){
                        if(bestHost==null || bestHost.avgSpeed<host.avgSpeed || (bestHost.avgSpeed==host.avgSpeed && bestHost.responseTime>host.responseTime)){
                            bestHost=host
                        }
                    }
                }
            }
        }
        // 默认下载主机
        val defaultHost= getDefaultHost()

        return  if (bestHost != null) {
            bestHost.url
        }else{
            defaultHost
        }
    }

    fun findHost(url: String): DownloadHost? {
        var host: DownloadHost? =null
        try {
            // Returns the first host whose URL is a prefix of url; a null list throws, the
            // exception is caught, and the method returns null.
            for (h in getHosts().downloadHosts!!) {
                if (url.startsWith(h.url)) {
                    host=h
                    break
                }
            }
        } catch (e: Exception) {
        }
        return host

    }

    /**
     * Same as the fallback pass of getBestHostUrl, but accepts types 2 and 3 and ignores groups.
     */
    fun getBestHostUrlType2():String{
        val hosts = getHosts().downloadHosts
        var bestHost:DownloadHost?=null
        if(hosts!=null){
            for(host in hosts){
                if(host.responseTime<=9999 &&
                    (host.type== 2||host.type==3)){
                    if(bestHost==null || bestHost.avgSpeed<host.avgSpeed|| (bestHost.avgSpeed==host.avgSpeed && bestHost.responseTime>host.responseTime)){
                        bestHost=host
                    }
                }
            }
        }
        // 默认下载主机
        val defaultHost= getDefaultHost()

        return  if (bestHost != null) {
            bestHost.url
        }else{
            defaultHost
        }
    }

    fun getHosts():Hosts{
        // The empty Hosts has a null downloadHosts, so callers must handle a null list.
        return hosts?: Hosts("","",null)
    }
    fun getHostSpeed(url:String):Double{
        try {
            for(host in getHosts().downloadHosts!!){
                if(url.startsWith(host.url)){
                    return host.speed
                }
            }
        }catch (e:Exception){
        }
        return 0.0
    }
    fun pingAllHosts(){
        val hosts =getHosts().downloadHosts
        if(hosts!=null){
            for (host in hosts) {
                pingHost(host)
            }
        }
    }

    fun pingHost(host: DownloadHost) {
        val now = Date().time
        // Each host is pinged at most once per 60 seconds; within that window the last result
        // stands.
        if(now-host.pingTime<60_000){
            return
        }
        host.pingTime = now
        // The host counts as unreachable until the reply arrives; after an error it stays so until
        // a later ping.
        host.responseTime = 999999
        // Timing starts before launch, so scheduling delay counts: a start at 1000 and a reply at
        // 1230 give 230 ms.
        val startTime = Date().time
        GlobalScope.launch {
            when (val result = HostsRepository().pingHost(host.url)) {
                is Result.Success -> {
                    val endTime = Date().time
                    val time = endTime - startTime
                    host.responseTime = time
                    Logger.info("ping ${host.url} $time")
                }
                is Result.Error -> Logger.error("ping ${host.url} error ${result.exception.message}")
            }
        }
    }

    fun setHostSpeed(url:String,speed:Double){
        try {
            // Unlike findHost, this updates every host whose URL is a prefix of url.
            for(host in getHosts().downloadHosts!!){
                if(url.startsWith(host.url)){
                    host.speed = speed
                    Logger.info("${host.url} speed:${speed}")
                }
            }
        }catch (e:Exception){
            Logger.error("setSpeed",e)
        }
    }


    /**
     * 刷新下载主机列表
     */
    fun refreshHosts(callback:((Boolean)->Unit)?=null){
        GlobalScope.launch {
            // On success the list is replaced and all new hosts are pinged. On error the old list
            // stays, and the callback gets false on the coroutine's thread.
            when (val result = HostsRepository().getHosts1() ) {
                is Result.Success -> {
                    hosts = result.data
                    pingAllHosts()
                    callback?.invoke(true)
                }
                is Result.Error -> {
                    callback?.invoke(false)
                }
            }
        }
    }
}
