#!/bin/bash
# Unpack the AARs Maven resolved (target/aars.txt, written by dependency:build-classpath), put their
# classes on the class path (target/classes) and compile app + library resources with aapt (v1)
# into target/res.apk plus R.java for every library package (target/generated-sources/r).
set -euo pipefail
cd "$(dirname "$0")"
T=target; APP_PKG=com.example.atoz
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/aapt $T/generated-sources/r; mkdir -p $T/aars $T/aapt $T/classes $T/generated-sources/r
RES=(-S src/main/res)
IFS=: read -ra AARS < $T/aars.txt || true   # (no trailing newline)
for aar in "${AARS[@]}"; do
  d=$T/aars/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  # classes.jar (+ libs/*.jar) into target/classes, META-INF too (kotlinc needs *.kotlin_module)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] || continue
  # aapt v1 + API-29 framework-res: drop -v31+ folders, then rewrite what aapt v1 cannot read
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -print0 | xargs -0 perl -e '
    my (%m, %t);
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $t{$f} = <$h>;
      $m{$1} = $2 while $t{$f} =~ /<macro name="([^"]+)">(.*?)<\/macro>/sg }
    for my $f (@ARGV) { my $s = $t{$f};
      $s =~ s/\s*<macro name="[^"]+">.*?<\/macro>//sg;                        # <macro> (aapt2 only): inline it
      1 while $s =~ s/\@macro\/([\w.]+)/$m{$1}/g;
      $s =~ s/<id name=/<item type="id" name=/g;                                # <id/> (aapt2 only)
      $s =~ s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;    # format on android: attrs
      $s =~ s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g; # fractions
      $s =~ s/"\@id\//"\@+id\//g if $f !~ m{/values[^/]*/};                   # forward @id refs
      $s =~ s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g; # API 31 attr
      if ($s ne $t{$f}) { open my $h, ">", $f or die; print $h $s } }'
  RES+=(-S "$d/res")
done

aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FW "${RES[@]}" \
  -F $T/res.apk -J $T/aapt --output-text-symbols $T  # -J only for R.txt (its R.java is not compiled)

# R classes for the library packages: one per AAR that has a non-empty R.txt, holding only the
# symbols that library names, with the final ids from target/R.txt (like AGP's non-transitive R).
# No R.java is generated for the app: its R.java is committed and its ids are pinned by public.xml.
perl -e '
  my ($T, $app, @aars) = @ARGV; my %id;
  open my $h, "<", "$T/R.txt" or die; while (<$h>) { /^(\S+) (\S+) (\S+) (.*)$/ and $id{"$2 $3"} = $4 }
  my (%done, %miss);
  for my $d (@aars) {
    next unless -s "$d/R.txt";
    open my $m, "<", "$d/AndroidManifest.xml" or die; my ($pkg) = join("", <$m>) =~ /package="([^"]+)"/;
    next if !$pkg || $pkg eq $app || $done{$pkg}++;
    my %cls; open my $r, "<", "$d/R.txt" or die;
    while (<$r>) { my ($jt, $ty, $n) = /^(\S+) (\S+) (\S+)/ or next; my $v = $id{"$ty $n"};
      if (!defined $v) { $miss{$pkg}++; $v = $jt eq "int" ? "0" : "{ }" }
      $cls{$ty} .= "    public static final $jt $n = $v;\n" }
    (my $dir = "$T/generated-sources/r/$pkg") =~ s{\.}{/}g; system("mkdir", "-p", $dir);
    open my $o, ">", "$dir/R.java" or die; print $o "package $pkg;\npublic final class R {\n";
    print $o "  public static final class $_ {\n$cls{$_}  }\n" for sort keys %cls; print $o "}\n" }
  warn "aapt.sh: $miss{$_} symbols of $_ R.txt not compiled (only in dropped -v31+ folders or stale), set to 0\n" for sort keys %miss;
  # the committed app R.java must agree with what aapt assigned (its fields with no resource are skipped)
  open my $c, "<", "src/main/java/" . ($app =~ s{\.}{/}gr) . "/R.java" or die; my ($ty, $bad);
  while (<$c>) { $ty = $1 if /class (\w+)/;
    if (/int (\w+) = (\w+);/) { my $v = $id{"$ty $1"}; if (defined $v && hex($v) != ($2 =~ /^0x/ ? hex($2) : $2)) {
      warn "R.java: $ty.$1 = $2 but aapt gave $v (pin it in res/values/public.xml)\n"; $bad = 1 } } }
  exit 1 if $bad' $T $APP_PKG $T/aars/*
