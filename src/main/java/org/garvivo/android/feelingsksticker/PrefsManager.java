/*
 * Holds every persisted value of the app in one private SharedPreferences file, reached through a
 * static instance that init builds; getInstance returns null until init has run, and a later init
 * replaces the instance. Each setter writes one key through its own editor with apply, so the new
 * value can be read at once from memory while the disk write happens in the background. Per-cell
 * and per-group flags live under keys built from their numbers. A missing key yields a default:
 * energy starts at 5, every other value at 0 or false.
 */
package org.garvivo.android.feelingsksticker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state, one SharedPreferences file. init runs once from StampApplication before
 * any screen or the board reads it.
 */
public class PrefsManager {
  private static PrefsManager instance;
  private final SharedPreferences prefs;
  private PrefsManager(Context context){
    prefs=context.getSharedPreferences("stamp_book",Context.MODE_PRIVATE); }
  public static void init(Context context){
    instance=new PrefsManager(context); }
  public static PrefsManager getInstance(){
    return instance; }
  public int getInt(String key,int def){
    return prefs.getInt(key,def); }
  public void putInt(String key,int value){
    prefs.edit().putInt(key,value).apply(); }
  private long getLong(String key){
    return prefs.getLong(key,0L); }
  private void putLong(String key,long value){
    prefs.edit().putLong(key,value).apply(); }
  private boolean getBoolean(String key,boolean def){
    return prefs.getBoolean(key,def); }
  private void putBoolean(String key,boolean value){
    prefs.edit().putBoolean(key,value).apply(); }
  public int getMissCount(){
    return getInt("pref_miss_count",0); }
  public void setMissCount(int count){
    putInt("pref_miss_count",count); }
  public boolean getStamped(int row,int column,boolean def){
    // Row and column are joined with an underscore so pairs cannot collide: row 1, column 11 gives
    // pref_stamped_1_11, while row 11, column 1 gives pref_stamped_11_1.
    return getBoolean("pref_stamped_"+row+"_"+column,def); }
  public void setStamped(int row,int column,boolean value){
    putBoolean("pref_stamped_"+row+"_"+column,value); }
  public int getLastPercent(){
    return getInt("pref_last_percent",0); }
  public void setLastPercent(int percent){
    putInt("pref_last_percent",percent); }
  public int getHeaderIndex(){
    return getInt("pref_header_index",0); }
  public void setHeaderIndex(int index){
    putInt("pref_header_index",index); }
  public boolean isNewStamp(int group){
    return getBoolean("pref_new_stamp_"+group,false); }
  public void setNewStamp(int group,boolean value){
    putBoolean("pref_new_stamp_"+group,value); }
  public long getSettingCheckedTime(){
    return getLong("pref_setting_checked_time"); }
  public void setSettingCheckedTime(long time){
    putLong("pref_setting_checked_time",time); }
  public boolean isSettingNewHidden(){
    return getBoolean("pref_setting_new_hidden",false); }
  public void setSettingNewHidden(boolean hidden){
    putBoolean("pref_setting_new_hidden",hidden); }
  public int getEnergy(){
    // A fresh install therefore starts at full energy, the same 5 at which GameActivity resets the
    // recovery clock on a play.
    return getInt("pref_energy",5); }
  public void setEnergy(int energy){
    putInt("pref_energy",energy); }
  public long getEnergyRemainder(){
    return getLong("pref_energy_remainder"); }
  public void setEnergyRemainder(long remainder){
    putLong("pref_energy_remainder",remainder); }
  public long getLastEnergyTime(){
    return getLong("pref_last_energy_time"); }
  public void setLastEnergyTime(long time){
    putLong("pref_last_energy_time",time); }
}
